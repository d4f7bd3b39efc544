/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galvotia.bolonggame.ui;

class SystemBarDefaults {

}
