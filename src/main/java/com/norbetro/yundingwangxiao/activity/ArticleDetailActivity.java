package com.norbetro.yundingwangxiao.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [B] completes this screen.
 */
public class ArticleDetailActivity extends AppCompatActivity {
}
