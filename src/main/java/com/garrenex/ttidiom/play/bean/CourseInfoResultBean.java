package com.garrenex.ttidiom.play.bean;

/**
 * The result handed to MusicRequestDataListener with the data needed for playback; no member is read.
 */
public class CourseInfoResultBean {
}
