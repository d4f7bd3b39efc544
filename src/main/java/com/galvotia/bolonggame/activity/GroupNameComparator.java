package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.Group;

import java.util.Comparator;

class GroupNameComparator implements Comparator {
	final ConstactActivity activity;

	GroupNameComparator(ConstactActivity constactactivity) {
		super();
		activity = constactactivity;
	}

	public int compare(Object obj, Object obj1) {
		Group group = (Group) obj;
		Group group1 = (Group) obj1;
		return group.getGroupName().compareTo(group1.getGroupName());
	}
}
