/*
 * Uploads local files as multipart form data, either one file with a String result or a list of
 * files with a list of String results. Each path is checked for an existing file before any
 * request is built. Failures found locally are reported straight to the caller's observer and no
 * request is sent.
 */
package com.galdevo.dreamschat.net.data.repository;

import android.util.ArrayMap;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.presentation.common_view_model.UploadService;
import com.galdevo.dreamschat.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadRepository implements IRepository {

    private UploadService service = RetrofitClient.get().create(UploadService.class);

    public void uploadSingle(String path, BaseObserver<String> singleObserver) {
        if (FileUtils.isFileExists(path)) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            service.uploadFile(part).compose(SimpleTransFormer.Io2Main())
                    .subscribe(singleObserver);
        } else {
            singleObserver.onFailed(Error.newError("文件不存在"));
        }
    }

    public void uploadMutile(List<String> paths, BaseObserver<List<String>> listBaseObserver) {
        // Keys of this map become part names; two paths whose files share a name map to the same
        // key, so only the later file is kept.
        Map<String, RequestBody> mutileFileRequest = new ArrayMap<>();
        if (CollectionUtils.isEmpty(paths)) {
            listBaseObserver.onFailed(Error.newError("没有文件"));
            return;
        }
        for (String s : paths) {
            if (FileUtils.isFileExists(s)) {
                File file = new File(s);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key closes the quoted name files and appends a filename attribute, so each
                // part is named files and also carries the file's own name.
                mutileFileRequest.put("files\"; filename=\"" + file.getName(), body);
            } else {
                // One missing file aborts the whole batch, even when the files before it exist.
                listBaseObserver.onFailed(Error.newError("文件不存在"));
                return;
            }
        }
        service.uploadFile(mutileFileRequest).compose(SimpleTransFormer.Io2Main())
                .subscribe(listBaseObserver);
    }
}
