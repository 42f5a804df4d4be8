/*
 * Serializable record of one dream with its idea, industry, occupation, duration, and province,
 * city and district names and ids.
 */
package com.galdevo.dreamschat.entry;

import java.io.Serializable;
import java.util.Date;

public class DreamProfile implements Serializable {
    public int dreamId;
    public int userId;
    public int dreamType;
    public String idea;
    public String industryName;
    public String occupationName;
    public int industryId;
    public int duration;
    public Object longtitude;
    public Object latitude;
    public int cityId;
    public String cityName;
    public int districtId;
    public String districtName;
    public int provinceId;
    public String provinceName;
    public Date updatedDate;
    public Date createdDate;
    public int secondIndustryId;

    /**
     * Constants 1 and 2 for a dream's type; this annotation only groups them and is not applied to
     * the dreamType field.
     */
    public @interface DreamType {
        int DREAM_IDEA = 1;
        int DREAM_INDUSTRY = 2;
    }

}
