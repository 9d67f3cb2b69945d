/*
 * Asks the shared API service for version update data with a parameterless passthrough call and
 * returns its Observable unchanged.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.VersionUpdateModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

public class VersionUpdateRepostitory extends BaseRepository {

    public Observable<Ret2<VersionUpdateModel>> checkVerionUpdate()
    {
        return mApiService.checkVerionUpdate();
    }
}
