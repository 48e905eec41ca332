package com.lantabex.dog.utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class FileBodyUtils {

    /**
     * The photo as a multipart part under the server's field name.
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}
