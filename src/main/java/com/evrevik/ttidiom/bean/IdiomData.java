/*
 * Describes one idiom section by its token, title, front and back covers and step-one flag, and
 * reaches its media path through SectionInfo and CourseMedia. All three types implement
 * Serializable.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;

public class IdiomData implements Serializable {

    public String token;
    public String section_title;
    public String section_front_cover;
    public String section_behind_cover;
    public boolean step1_is_finish;
    public SectionInfo section_info;

    public class SectionInfo implements Serializable {
        public CourseMedia course_media;
    }
}
