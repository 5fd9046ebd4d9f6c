/*
 * Callback implementation whose five methods all do nothing, so a subclass overrides only the
 * callbacks it needs and inherits empty bodies for the rest.
 */
package com.google.android.gms.c;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class bv extends by.a_2 {
    public void a(com.google.android.gms.common.a_2 connectionResult, bt result) throws RemoteException {
    }

    public void a(cf result) throws RemoteException {
    }

    public void a(Status status) throws RemoteException {
    }

    public void a(Status status, GoogleSignInAccount account) throws RemoteException {
    }

    public void b(Status status) throws RemoteException {
    }
}
