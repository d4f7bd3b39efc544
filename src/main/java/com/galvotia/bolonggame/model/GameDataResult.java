package com.galvotia.bolonggame.model;

import java.util.List;

public class GameDataResult {

    private GameDataUserDetail gameDataUserDetail;
    private List<GameDataHistoryRecord> gameDataHistoryRecords;
    private List<GameNetDataHistoryRecord> gameNetDataHistoryRecords;

    public GameDataUserDetail getGameDataUserDetail() {
        return gameDataUserDetail;
    }

    public void setGameDataUserDetail(GameDataUserDetail gameDataUserDetail) {
        this.gameDataUserDetail = gameDataUserDetail;
    }

    public List<GameDataHistoryRecord> getGameDataHistoryRecords() {
        return gameDataHistoryRecords;
    }

    public void setGameDataHistoryRecords(List<GameDataHistoryRecord> gameDataHistoryRecords) {
        this.gameDataHistoryRecords = gameDataHistoryRecords;
    }

    public List<GameNetDataHistoryRecord> getGameNetDataHistoryRecords() {
        return gameNetDataHistoryRecords;
    }

    public void setGameNetDataHistoryRecords(List<GameNetDataHistoryRecord> gameNetDataHistoryRecords) {
        this.gameNetDataHistoryRecords = gameNetDataHistoryRecords;
    }
}
