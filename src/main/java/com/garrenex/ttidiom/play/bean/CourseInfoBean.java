/*
 * Holds one course as the player shows it: album and course titles and covers, teacher details,
 * counts, the lyrics path and a nested CourseMediaBean with the media file. Fields are plain
 * values behind per-field getters or setters, and the names keep their snake_case spelling. The
 * nested bean carries the media style, the file path, the lyrics address and the length.
 */
package com.garrenex.ttidiom.play.bean;

/**
 * A course as played: album, course, teacher and its media (course_reading and course_like_num are counts).
 */
public class CourseInfoBean {
    private String token;
    private String course_token;
    /**
     * course_media is null until it is set, so code reaching getCourse_media().getPath() or
     * getSeconds() has to check it first.
     */
    private CourseMediaBean course_media;
    private String album_title;
    private String album_small_cover;
    private String course_small_cover;
    private String course_title;
    private String course_subtitle;
    /**
     * course_reading and course_like_num are plain ints, so they read 0 when never set.
     */
    private int course_reading;
    private int course_like_num;
    /**
     * course_lyric_path is a field of its own, set apart from course_media's lyric; the two are
     * not linked by any code here.
     */
    private String course_lyric_path;
    private String teacher_name;
    private String teacher_intr;
    private String teacher_ava_tar_url;
    /**
     * localData is false until setLocalData is called.
     */
    private boolean localData;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCourse_token() {
        return course_token;
    }

    public void setCourse_token(String course_token) {
        this.course_token = course_token;
    }

    public CourseMediaBean getCourse_media() {
        return course_media;
    }

    public void setCourse_media(CourseMediaBean course_media) {
        this.course_media = course_media;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getAlbum_small_cover() {
        return album_small_cover;
    }

    public void setAlbum_small_cover(String album_small_cover) {
        this.album_small_cover = album_small_cover;
    }

    public String getCourse_small_cover() {
        return course_small_cover;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_subtitle() {
        return course_subtitle;
    }

    public void setCourse_subtitle(String course_subtitle) {
        this.course_subtitle = course_subtitle;
    }

    public int getCourse_reading() {
        return course_reading;
    }

    public int getCourse_like_num() {
        return course_like_num;
    }

    public void setCourse_like_num(int course_like_num) {
        this.course_like_num = course_like_num;
    }

    public String getCourse_lyric_path() {
        return course_lyric_path;
    }

    public void setCourse_lyric_path(String course_lyric_path) {
        this.course_lyric_path = course_lyric_path;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_intr() {
        return teacher_intr;
    }

    public void setTeacher_intr(String teacher_intr) {
        this.teacher_intr = teacher_intr;
    }

    public void setTeacher_ava_tar_url(String teacher_ava_tar_url) {
        this.teacher_ava_tar_url = teacher_ava_tar_url;
    }

    public void setLocalData(boolean localData) {
        this.localData = localData;
    }

    /** The media of a course: style 1 mp3, 2 other; lyric is the lyrics address; seconds its length. */
    public static class CourseMediaBean {
        /**
         * Per the class comment, style 1 means mp3 and 2 any other media; the value is 0 when
         * unset.
         */
        private int style;
        private String path;
        /**
         * lyric is the lyrics address of this media, held separately from the outer
         * course_lyric_path.
         */
        private String lyric;
        /**
         * seconds is the length in whole seconds, while PlayFileUtils.formatTime takes
         * milliseconds, so 83 seconds would be passed as 83000 to give "01:23".
         */
        private int seconds;

        public void setStyle(int style) {
            this.style = style;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setLyric(String lyric) {
            this.lyric = lyric;
        }

        public int getSeconds() {
            return seconds;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }
    }
}
