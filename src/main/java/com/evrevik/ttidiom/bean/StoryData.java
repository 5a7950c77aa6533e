/*
 * Holds three string lists: texts, sounds and images.
 */
package com.evrevik.ttidiom.bean;

import java.util.List;

public class StoryData {

    public List<String> text_list;
    public List<String> sound_list;
    public List<String> image_list;
}
