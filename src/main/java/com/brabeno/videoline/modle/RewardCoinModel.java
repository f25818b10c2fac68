/*
 * Data holder for a reward entry: an id and the reward coin count, both kept as strings with plain
 * getters and setters.
 */
package com.brabeno.videoline.modle;

public class RewardCoinModel {
    private String id;
    private String reward_coin_num;// 奖励金币数量

    public String getReward_coin_num() {
        return reward_coin_num;
    }

    public void setReward_coin_num(String reward_coin_num) {
        this.reward_coin_num = reward_coin_num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
