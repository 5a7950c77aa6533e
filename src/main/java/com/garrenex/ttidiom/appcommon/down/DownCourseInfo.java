/*
 * Holds one course row as a plain bean filled through setters and writes it with save through a
 * private SQLiteOpenHelper. The helper is made lazily on the first save; it opens down_course.db
 * and creates the table the first time the database is opened for writing. Each save inserts a new
 * row with its own auto-increment id, so saving the same course twice leaves two rows. No code in
 * this file reads rows back.
 */
package com.garrenex.ttidiom.appcommon.down;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrenex.ttidiom.common.base.BaseApplication;

/**
 * A course record kept on the device (what is played or downloaded); save() adds it as a row of the
 * down_course_info table.
 */
public class DownCourseInfo {
    /**
     * Each field maps one to one to a column of the same name, so renaming a field means changing
     * both save and the CREATE TABLE statement.
     */
    private String user_unique;
    /**
     * Stored in an INTEGER column; its unit is whatever the caller sets.
     */
    private long create_time;
    private String downTag;
    private String downState;
    private String downUrl;
    private String album_token;
    private String album_title;
    private String album_cover;
    private String course_token;
    private String course_cover;
    private String course_title;
    private String course_description;
    /**
     * The int counters go into INTEGER columns. Unset ones are saved as 0, while unset String
     * fields are saved as SQL NULL.
     */
    private int course_read;
    private int course_time;
    private int course_loves;
    private String local_path;
    private String course_lyric_path;
    private String teacher_name;
    private String teacher_des;
    private String teacher_head_img;

    /** Inserts this record; true when the row was written. */
    public boolean save() {
        // A fresh ContentValues on each call keeps values from one save out of the next.
        ContentValues values = new ContentValues();
        values.put("user_unique", user_unique);
        values.put("create_time", create_time);
        values.put("downTag", downTag);
        values.put("downState", downState);
        values.put("downUrl", downUrl);
        values.put("album_token", album_token);
        values.put("album_title", album_title);
        values.put("album_cover", album_cover);
        values.put("course_token", course_token);
        values.put("course_cover", course_cover);
        values.put("course_title", course_title);
        values.put("course_description", course_description);
        values.put("course_read", course_read);
        values.put("course_time", course_time);
        values.put("course_loves", course_loves);
        values.put("local_path", local_path);
        values.put("course_lyric_path", course_lyric_path);
        values.put("teacher_name", teacher_name);
        values.put("teacher_des", teacher_des);
        values.put("teacher_head_img", teacher_head_img);
        // insert returns the new row id, or -1 on failure, so true means a row was added.
        // getWritableDatabase may create the file and table on its first call, and a failure to
        // open throws instead of returning false.
        return DbHelper.get().getWritableDatabase().insert(DbHelper.TABLE, null, values) != -1;
    }

    public void setUser_unique(String user_unique) {
        this.user_unique = user_unique;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDownTag(String downTag) {
        this.downTag = downTag;
    }

    public void setDownState(String downState) {
        this.downState = downState;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getAlbum_token() {
        return album_token;
    }

    public void setAlbum_token(String album_token) {
        this.album_token = album_token;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public String getAlbum_cover() {
        return album_cover;
    }

    public void setAlbum_cover(String album_cover) {
        this.album_cover = album_cover;
    }

    public String getCourse_token() {
        return course_token;
    }

    public void setCourse_token(String course_token) {
        this.course_token = course_token;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }

    public String getCourse_description() {
        return course_description;
    }

    public void setCourse_description(String course_description) {
        this.course_description = course_description;
    }

    public void setCourse_read(int course_read) {
        this.course_read = course_read;
    }

    public int getCourse_time() {
        return course_time;
    }

    public void setCourse_time(int course_time) {
        this.course_time = course_time;
    }

    public int getCourse_loves() {
        return course_loves;
    }

    public void setCourse_loves(int course_loves) {
        this.course_loves = course_loves;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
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

    public String getTeacher_des() {
        return teacher_des;
    }

    public void setTeacher_des(String teacher_des) {
        this.teacher_des = teacher_des;
    }

    public String getTeacher_head_img() {
        return teacher_head_img;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        static final String TABLE = "down_course_info";
        /**
         * One helper for the process, shared by every record, so all saves go through the same
         * cached database.
         */
        private static DbHelper helper;

        /**
         * synchronized stops two threads from each creating a helper on first use.
         */
        static synchronized DbHelper get() {
            if (helper == null) {
                // Built with the application context, so holding the helper does not keep any
                // screen alive.
                helper = new DbHelper(BaseApplication.getInstance());
            }
            return helper;
        }

        private DbHelper(Context context) {
            // Version 1. Raising it makes existing databases run onUpgrade instead of onCreate.
            super(context, "down_course.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. The id column is never set by
            // save, so SQLite assigns it.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "user_unique TEXT, create_time INTEGER, downTag TEXT, downState TEXT, "
                    + "downUrl TEXT, album_token TEXT, album_title TEXT, album_cover TEXT, "
                    + "course_token TEXT, course_cover TEXT, course_title TEXT, course_description TEXT, "
                    + "course_read INTEGER, course_time INTEGER, course_loves INTEGER, local_path TEXT, "
                    + "course_lyric_path TEXT, teacher_name TEXT, teacher_des TEXT, "
                    + "teacher_head_img TEXT)");
        }

        /**
         * Empty. With a higher version the old table keeps its columns, and a save that puts a
         * column missing from it makes insert return -1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
