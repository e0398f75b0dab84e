package com.norbetro.yundingwangxiao.ui.live;

import android.support.v7.app.AppCompatActivity;

/**
 * Shell: issue [H] completes this screen.
 */
public class LiveMineReserveActivity extends AppCompatActivity {
}
