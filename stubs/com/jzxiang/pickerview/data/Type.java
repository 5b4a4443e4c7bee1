/*
 * Stand-in for the jzxiang time picker's com.jzxiang.pickerview.data.Type (not served): which
 * wheels the picker shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
