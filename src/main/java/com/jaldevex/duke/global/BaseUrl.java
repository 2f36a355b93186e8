package com.jaldevex.duke.global;

import com.jaldevex.duke.R;
import com.jaldevex.duke.provider.ContextProvider;

/**
 * The server's address and the paths the older screens post to. BASE_URL comes from the
 * string resource base_url; the system property duke.baseUrl overrides it.
 */
public class BaseUrl {
    private static BaseUrl instance;

    public final String BASE_URL;

    private BaseUrl() {
        BASE_URL = System.getProperty("duke.baseUrl",
                ContextProvider.get().getContext().getString(R.string.base_url));
    }

    public static synchronized BaseUrl getInstance() {
        if (instance == null) {
            instance = new BaseUrl();
        }
        return instance;
    }
}
