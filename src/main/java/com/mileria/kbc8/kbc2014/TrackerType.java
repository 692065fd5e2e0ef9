/*
 * Tracker kinds; APP_TRACKER is the only constant.
 */
package com.mileria.kbc8.kbc2014;

public enum TrackerType {
	APP_TRACKER
};
