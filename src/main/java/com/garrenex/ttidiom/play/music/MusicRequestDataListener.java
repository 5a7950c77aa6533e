/*
 * Callback that hands one CourseInfoResultBean to a listener.
 */
package com.garrenex.ttidiom.play.music;

import com.garrenex.ttidiom.play.bean.CourseInfoResultBean;

public interface MusicRequestDataListener {
    void playRelevantData(CourseInfoResultBean resultBean);
}
