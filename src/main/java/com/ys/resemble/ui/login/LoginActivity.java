package com.ys.resemble.ui.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 登录页
 */
public class LoginActivity extends AppCompatActivity {
}
