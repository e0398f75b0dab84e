package com.norbetro.yundingwangxiao.ui.mine;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [D] completes this screen.
 */
public class MineCourseActivity extends AppCompatActivity {
}
