/*
 * Checks the transitional contract and signs it through two parameterless passthrough calls to the
 * shared API service, with no request body built here.
 */
package com.norvefen.b2bm.data.source;

import com.norvefen.b2bm.data.model.TransitionalContractModel;
import com.norvefen.base.remote.Ret2;

import io.reactivex.Observable;

public class TransitionalContractRepository extends BaseRepository {
    public Observable<Ret2<TransitionalContractModel>> checkTransitionalContract() {
        return mApiService.checkTransitionalContract();
    }

    /**
     * The Void payload means callers learn the outcome only from the Ret2 status.
     */
    public Observable<Ret2<Void>> signTransitionalContract(){return mApiService.signTransitionalContract();}

}
