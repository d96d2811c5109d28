// Stand-in for the Baidu Frontia SDK's FrontiaApplication (the SDK jar can't be had): a plain Application.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
