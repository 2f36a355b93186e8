package com.jaldevex.duke.ui.main.mine.info;

/**
 * The view and presenter sides of the profile editor.
 */
public interface UserInfoContract {

    interface View {

        void getStart();

        void getAvatar(String url);

        void getNickname(String nickname);

        /**
         * isVerified is true when the value comes from a passed identity verification.
         */
        void getSex(String sex, boolean isVerified);

        void getOld(String old, boolean isVerified);

        void getConstellation(String constellation, boolean isVerified);

        void getCity(String city);

        void getCompany(String company);

        void getPost(String post);

        void getEmail(String email);

        void getSaveSuccess();

        void getDataFail(String code, String msg);

        void getComplete();
    }

    interface Presenter {

        void loadInfo();

        void loadSave(String imageUrl, String nickname, String province, String city, String district,
                      String company, String post, String email);

        void loadImage(java.io.File file);

        void detachView();
    }
}
