package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [J] completes this screen.
 */
public class MessageCenterActivity extends AppCompatActivity {
}
