package com.norvefen.b2bm.data.model;

import java.util.List;

/**
 * Delivery speeds together with the urgent deliveries left; built locally from two replies.
 * urgentCountModel is null when those counts could not be loaded.
 */
public class TrackAndUrgentCount {
    private List<TrackModel> trackModelList;
    private UrgentCountModel urgentCountModel;

    public TrackAndUrgentCount(List<TrackModel> trackModelList, UrgentCountModel urgentCountModel) {
        this.trackModelList = trackModelList;
        this.urgentCountModel = urgentCountModel;
    }

    public List<TrackModel> getTrackModelList() {
        return trackModelList;
    }

    public UrgentCountModel getUrgentCountModel() {
        return urgentCountModel;
    }
}
