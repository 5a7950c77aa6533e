/*
 * Converts course data between the CourseInfoBean used for playback and the saved DownCourseInfo
 * record, and answers two access questions. musicPlayToMusicDownBean copies a playing course into
 * a new record and saves it, while downChangeToMediaData builds a playable bean back from such a
 * record. dealIs_buy forces access for a free price, and isPlayingThisMusic compares tokens with
 * the last-played tokens stored per user in AppDbHelper. The only state is the lazily created
 * instance returned by init().
 */
package com.garrenex.ttidiom.play.music;

import android.text.TextUtils;

import com.garrenex.ttidiom.appcommon.db.UserHelper;
import com.garrenex.ttidiom.appcommon.down.DownCourseInfo;
import com.garrenex.ttidiom.common.db.AppDbHelper;
import com.garrenex.ttidiom.play.bean.CourseInfoBean;

public class MusicChangeBeanUtil {
    private static MusicChangeBeanUtil changeBeanUtil;

    /**
     * Creates the single instance lazily; the second null check inside the lock keeps two racing
     * threads from each building one.
     */
    public static MusicChangeBeanUtil init() {
        if (changeBeanUtil == null) {
            synchronized (MusicChangeBeanUtil.class) {
                if (changeBeanUtil == null) {
                    changeBeanUtil = new MusicChangeBeanUtil();
                }
            }
        }
        return changeBeanUtil;
    }

    /**
     * 记录正在播放的这条信息
     *
     * @param curCourseBean
     */
    public DownCourseInfo musicPlayToMusicDownBean(CourseInfoBean curCourseBean) {
        // The record key is the album token followed by the course token, e.g. "A1" + "C7" gives
        // "A1C7". curCourseBean and its course media are used without null checks, so a null for
        // either throws NullPointerException.
        String downTag = curCourseBean.getToken() + curCourseBean.getCourse_token();

        DownCourseInfo musicPlayBean = new DownCourseInfo();

        musicPlayBean.setUser_unique(UserHelper.init().getUniqueIndication());//用户唯一标识码

        musicPlayBean.setCreate_time(System.currentTimeMillis());

        musicPlayBean.setDownTag(downTag);//唯一标识
        //下载状态不改变
        String downState = "0";
        musicPlayBean.setDownState(downState);
        musicPlayBean.setDownUrl(curCourseBean.getCourse_media().getPath());//下载地址
        musicPlayBean.setAlbum_token(curCourseBean.getToken());//专辑唯一标识
        musicPlayBean.setAlbum_title(curCourseBean.getAlbum_title());//专辑标题
        musicPlayBean.setAlbum_cover(curCourseBean.getAlbum_small_cover());

        musicPlayBean.setCourse_token(curCourseBean.getCourse_token());
        musicPlayBean.setCourse_cover(curCourseBean.getCourse_small_cover());
        musicPlayBean.setCourse_title(curCourseBean.getCourse_title());
        musicPlayBean.setCourse_description(curCourseBean.getCourse_subtitle());
        musicPlayBean.setCourse_read(curCourseBean.getCourse_reading());
        musicPlayBean.setCourse_time(curCourseBean.getCourse_media().getSeconds());
        musicPlayBean.setCourse_loves(curCourseBean.getCourse_like_num());

        // Same media path as the download URL above; downChangeToMediaData later reads this field
        // as the playable path.
        musicPlayBean.setLocal_path(curCourseBean.getCourse_media().getPath());//真实地址
        musicPlayBean.setCourse_lyric_path(curCourseBean.getCourse_lyric_path());

        //老师
        musicPlayBean.setTeacher_name(curCourseBean.getTeacher_name());//老师名称
        musicPlayBean.setTeacher_des(curCourseBean.getTeacher_intr());//老师介绍

        // The record is saved before it is returned, so the caller gets a copy that is already
        // stored.
        musicPlayBean.save();

        return musicPlayBean;
    }


    /**
     * 本地数据转化为视频播放数据
     *
     * @param dbBean
     * @return
     */
    public CourseInfoBean downChangeToMediaData(DownCourseInfo dbBean) {
        CourseInfoBean courseInfoBean = new CourseInfoBean();
        //下载地址必须存在，如果下载数据和下载地址对不上的话，需要在详情页面重新校对！！
        if (dbBean == null || TextUtils.isEmpty(dbBean.getLocal_path())) {
            // A null record or an empty local path gives a bean with no fields set, including no
            // course media.
            return courseInfoBean;
        }


        courseInfoBean.setToken(dbBean.getAlbum_token());
        courseInfoBean.setAlbum_title(dbBean.getAlbum_title());
        courseInfoBean.setAlbum_small_cover(dbBean.getAlbum_cover());
        courseInfoBean.setCourse_token(dbBean.getCourse_token());
        courseInfoBean.setCourse_title(dbBean.getCourse_title());//标题
        courseInfoBean.setCourse_subtitle(dbBean.getCourse_description());//描述
        courseInfoBean.setCourse_like_num(dbBean.getCourse_loves());//喜欢人数
        courseInfoBean.setCourse_lyric_path(dbBean.getCourse_lyric_path());
        //先设置本地存在
        courseInfoBean.setLocalData(true);
        //播放地址

        CourseInfoBean.CourseMediaBean courseMediaBean = new CourseInfoBean.CourseMediaBean();
        // The check is case-sensitive: "lesson.mp3" gets style 1, while "lesson.MP3" or
        // "lesson.mp4" gets style 2.
        if (dbBean.getLocal_path().endsWith(".mp3")) {
            courseMediaBean.setStyle(1);
        } else {
            courseMediaBean.setStyle(2);
        }
        courseMediaBean.setPath(dbBean.getLocal_path());//播放地址
        courseMediaBean.setLyric(dbBean.getCourse_lyric_path());//字幕地址url
        courseMediaBean.setSeconds(dbBean.getCourse_time());//单位秒
        courseInfoBean.setCourse_media(courseMediaBean);

        //老师信息
        courseInfoBean.setTeacher_name(dbBean.getTeacher_name());
        courseInfoBean.setTeacher_intr(dbBean.getTeacher_des());
        courseInfoBean.setTeacher_ava_tar_url(dbBean.getTeacher_head_img());

        return courseInfoBean;
    }


    /**
     * 动态处理  是否已购  标注
     * 只要有一个是免费的 就按照 免费课程来算！！！！
     * IsBuy = 0
     * free = 0.00
     */
    public boolean dealIs_buy(String free, boolean isBuy) {
        //0.00 是免费课程  一定有权限
        if ("0.00".equals(free) || TextUtils.isEmpty(free)) {
            isBuy = true;
        }

        // Only the exact string "0.00", null or empty overrides the flag; "0" or "0.0" return
        // isBuy unchanged. For example, ("9.90", false) gives false and ("0.00", false) gives
        // true.
        return isBuy;
    }


    /**
     * Returns true only when both tokens are non-empty, both equal the tokens stored under this
     * user's last-play keys, and the per-user flag stored under the course token is false or
     * absent.
     */
    public boolean isPlayingThisMusic(String currentCourseToken, String currentAlbumToken) {
        if (TextUtils.isEmpty(currentCourseToken) || TextUtils.isEmpty(currentAlbumToken)) {
            return false;
        }
        // Each key is the user's unique indication followed by a fixed suffix, so every user has
        // separate last-play values.
        String lastCourseToken = AppDbHelper.init().getString(UserHelper.init().getUniqueIndication() + "lastPlayCourseToken");
        String lastAlbumToken = AppDbHelper.init().getString(UserHelper.init().getUniqueIndication() + "lastPlayAlbumToken");
        return !AppDbHelper.init().getBoolean(UserHelper.init().getUniqueIndication() + currentCourseToken, false) && currentCourseToken.equals(lastCourseToken) && currentAlbumToken.equals(lastAlbumToken);
    }
}
