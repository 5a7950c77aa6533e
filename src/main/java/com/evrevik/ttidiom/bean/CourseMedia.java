/*
 * Holds one media path, and is Serializable so IdiomData can serialize it.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;

public class CourseMedia implements Serializable {

    public String path;
}
