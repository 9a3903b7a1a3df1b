/*
 * Collects download progress values for MainViewModel. When a download succeeds, the key given at
 * construction is written to the owner's data store under the logo-UUID key, so the stored logo id
 * changes only after a complete download. Progress and failure values leave it untouched.
 */
package com.selroria.builder.main;

import com.selroria.basic.datastore.DataStoreKt;
import com.selroria.basic.datastore.PreferenceKeys;
import com.selroria.basic.network.download.DownloadFailure;
import com.selroria.basic.network.download.DownloadSuccess;
import com.selroria.basic.network.download.ProgressData;
import com.selroria.basic.network.download.ProgressInfo;

import z7.a0_2;

public final class DownloadStateCollector implements kotlinx.coroutines.flow.j {
    public final MainViewModel owner;
    public final String key;

    public DownloadStateCollector(MainViewModel mainViewModel, String str) {
        this.owner = mainViewModel;
        this.key = str;
    }

    @Override
    public final Object b(Object value, d8.d_2 continuation) {
        ProgressInfo progressInfo = (ProgressInfo) value;
        if (progressInfo instanceof DownloadSuccess) {
            Object putResult = DataStoreKt.putValue(this.owner.dataStore, PreferenceKeys.LOGO_UUID_KEY, this.key, continuation);
            // When the data store write suspends, the marker goes straight back so the coroutine
            // resumes this collector later instead of finishing early.
            if (putResult == kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED) {
                return putResult;
            }
        } else if (!(progressInfo instanceof ProgressData) && !(progressInfo instanceof DownloadFailure)) {
            // A value that is neither a success, a progress nor a failure is not dropped; it
            // throws instead.
            throw new kotlinx.coroutines.p_2();
        }
        return a0_2.a;
    }
}
