/*
 * Answer-sheet data. Each AnswerSheetBean is one named group of AnswerCard items, and each card
 * records one question's number and its answered, judged and correct flags. Both types are filled
 * only through their constructors and read through getters.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

/**
 * 答题卡的一组(一种题型): 组名和各题的卡片
 */
public class AnswerSheetBean {
    private String name;
    /**
     * The list is stored as passed, so later changes the caller makes to it show up here.
     */
    private List<AnswerCard> answerCards;

    public AnswerSheetBean(String name, List<AnswerCard> answerCards) {
        this.name = name;
        this.answerCards = answerCards;
    }

    public String getName() {
        return name;
    }

    public List<AnswerCard> getAnswerCards() {
        return answerCards;
    }

    /**
     * 一道题: 题号(从1起), 是否已答, 是否已判(显示了解析), 是否答对
     */
    public static class AnswerCard {
        private int serialNumber;
        private boolean accomplish;
        private boolean judge;
        private boolean correct;

        public AnswerCard(int serialNumber, boolean accomplish, boolean judge, boolean correct) {
            this.serialNumber = serialNumber;
            this.accomplish = accomplish;
            this.judge = judge;
            this.correct = correct;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public boolean isAccomplish() {
            return accomplish;
        }

        public boolean isJudge() {
            return judge;
        }

        public boolean isCorrect() {
            return correct;
        }
    }
}
