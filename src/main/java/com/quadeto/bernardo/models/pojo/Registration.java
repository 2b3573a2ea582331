/*
 * Carries the register and recovery form values and the server reply as six strings, and
 * implements Parcelable so the object can travel in an Intent or Bundle. writeToParcel writes the
 * six fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.quadeto.bernardo.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The values of the register and password-recovery forms and the server's reply, handed between
 * activities.
 */
public class Registration implements Parcelable {

    private String email;
    private String pass;
    private String firstN;
    private String lastN;
    private String mPhone;
    private String response;

    public Registration() {
    }

    protected Registration(Parcel in) {
        // Reads must follow writeToParcel's order exactly (email, pass, firstN, lastN, mPhone,
        // response); swapping two lines would put each value into the other's field without any
        // error.
        email = in.readString();
        pass = in.readString();
        firstN = in.readString();
        lastN = in.readString();
        mPhone = in.readString();
        response = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild Registration objects from a Parcel;
     * newArray only makes an array of nulls of the asked size.
     */
    public static final Creator<Registration> CREATOR = new Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel in) {
            return new Registration(in);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors, which fits here since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(pass);
        dest.writeString(firstN);
        dest.writeString(lastN);
        dest.writeString(mPhone);
        dest.writeString(response);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getFirstN() {
        return firstN;
    }

    public void setFirstN(String firstN) {
        this.firstN = firstN;
    }

    public String getLastN() {
        return lastN;
    }

    public void setLastN(String lastN) {
        this.lastN = lastN;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
