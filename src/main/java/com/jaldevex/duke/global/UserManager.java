package com.jaldevex.duke.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jaldevex.duke.model.UserModel;
import com.jaldevex.duke.provider.ContextProvider;

/**
 * Holds the logged-in user and its token, kept in SharedPreferences across restarts.
 */
public class UserManager {
    private static final String PREFS = "duke_user";
    private static final String KEY_USER = "user";
    private static UserManager instance;

    private UserModel user;

    private UserManager() {
        String json = prefs().getString(KEY_USER, null);
        user = json == null ? null : new Gson().fromJson(json, UserModel.class);
    }

    /**
     * Loads the stored user; AppApplication calls it at start-up.
     */
    public static synchronized void init() {
        instance = new UserManager();
    }

    public static UserManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return ContextProvider.get().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * Stores the user as given; null logs out.
     */
    public synchronized void setUser(UserModel user) {
        this.user = user;
        prefs().edit().putString(KEY_USER, user == null ? null : new Gson().toJson(user)).commit();
    }

    /**
     * Replaces the user after a login or a change on the server. A new user without a token keeps
     * the one already held.
     */
    public void refreshUser(UserModel user) {
        if (user != null && user.token == null && this.user != null) {
            user.token = this.user.token;
        }
        setUser(user);
    }

    public String getToken() {
        return user == null ? null : user.token;
    }

    public boolean isLogin() {
        return user != null && user.token != null && !user.token.isEmpty();
    }
}
