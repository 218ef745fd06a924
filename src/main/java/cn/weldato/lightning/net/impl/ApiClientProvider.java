/*
 * Holds one ApiClient, built at class load. The private constructor leaves getApiClient as the
 * only way to reach it.
 */
package cn.weldato.lightning.net.impl;

import cn.weldato.lightning.net.api.ApiClient;

/**
 * Gives the one ApiClient instance.
 */
public class ApiClientProvider {
    private static final ApiClient API_CLIENT = new ApiClient();

    private ApiClientProvider() {
    }

    public static ApiClient getApiClient() {
        return API_CLIENT;
    }
}
