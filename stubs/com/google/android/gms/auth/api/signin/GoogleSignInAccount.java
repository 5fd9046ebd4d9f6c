// Stands in for the signed-in account handed to the callbacks.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
