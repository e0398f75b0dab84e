package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [C] completes this screen.
 */
public class CourseInfoActivity extends AppCompatActivity {
}
