package com.appuadate;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import win.moye.jijin.MainActivity;

/**
 * Reads the update information from the server. It blocks, so MainActivity calls it on a worker
 * thread.
 */
public class UpdateInfoService {
    public static final String UPDATE_PATH = "/update.json";

    public UpdateInfoService(Context context) {
    }

    /**
     * Throws when the server can't be reached, answers with an error status or sends no version.
     */
    public UpdateInfo getUpDateInfo() throws IOException {
        // MainActivity.yijianUrl is joined to UPDATE_PATH as plain text, so a base that ends in a
        // slash gives a double slash before update.json.
        HttpURLConnection connection = (HttpURLConnection) new URL(MainActivity.yijianUrl
                + UPDATE_PATH).openConnection();
        try {
            // Any status but 200 is a failure, 204 included, and the message carries the code.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            // The body is decoded as UTF-8 whatever charset the server declares. Fields missing
            // from the JSON stay null.
            UpdateInfo info = JSON.parseObject(body.toString("UTF-8"), UpdateInfo.class);
            if (info == null || info.getVersion() == null) {
                throw new IOException("no version in the update information");
            }
            return info;
        } finally {
            // Runs on return and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
