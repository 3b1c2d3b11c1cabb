/* Stand-in (stubs/) for the YLSDK service's HuoApplication: the application base class the service asks for. */
package com.huosdk.gamesdk;

import android.app.Application;

public class HuoApplication extends Application {
}
