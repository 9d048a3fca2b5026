/*
 * Static lists of Activity objects, one per group named in the comments below. None is initialised
 * here, so each stays null until some code assigns a list, and adding to it before then fails.
 */
package com.garvalix.bbd.config;

import android.app.Activity;

import java.util.List;

public class ActivityRegistry {

    //main
    public static List<Activity> mainActivities;


    //登录

    public static List<Activity> loginActivities;

    //聊天窗口
    public static List<Activity> chatActivities;


    //设置
    public static List<Activity> settingActivities;

    //视频
    public static List<Activity> videoActivities;

    //webactivity
    public static List<Activity> webActivities;

    //临时键盘
    public static List<Activity> tempActivities;

}
