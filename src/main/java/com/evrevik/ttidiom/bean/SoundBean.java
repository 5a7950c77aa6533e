/*
 * Holds nine string fields, one per named sound: chengyu, chapter, section, unseal and collect,
 * some with a finish or imprecation variant.
 */
package com.evrevik.ttidiom.bean;

import java.io.Serializable;

public class SoundBean implements Serializable {
    public String chengyu;
    public String chapter_finish;
    public String chapter;
    public String chengyu_imprecation;
    public String unseal_finish;
    public String unseal;
    public String section_finish;
    public String section;
    public String collect;
}
