package com.galvotia.bolonggame.activity;

/**
 * GroupNameComparator for MainActivity's friend groups.
 */
class GroupNameComparator2 extends GroupNameComparator {

    GroupNameComparator2(MainActivity activity) {
        super(null);
    }
}
