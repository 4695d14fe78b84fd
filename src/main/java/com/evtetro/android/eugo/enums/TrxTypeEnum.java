/*
 * Lists the purchase types, each with a Chinese display label and an integer code.
 */
package com.evtetro.android.eugo.enums;

/**
 * 交易类型
 */
public enum TrxTypeEnum {
    /**
     * The codes run from 0 to 6 in declaration order, so each value equals the constant's ordinal.
     */
    VOICE_PACKAGE( "单个语音包购买", 0),
    TRAVE_LINE("路线语音包购买",  1),
    SPOT("景点语音包购买",  2),
    ZHIBO("直播购买",  3),
    ACCOMPANY("陪游购买",  4),
    SCENIC_VOICE("景区语音包购买",  5),
    TOURISTER("导游会员购买",  6),
    ;

    private  String name;
    private  int value;

    TrxTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are single shared instances, so a call to either setter changes the label or
     * code for every user of that constant in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
