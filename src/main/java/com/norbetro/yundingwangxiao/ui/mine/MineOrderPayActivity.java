package com.norbetro.yundingwangxiao.ui.mine;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [J] completes this screen.
 */
public class MineOrderPayActivity extends AppCompatActivity {
}
