/*
 * Plain holder of a type code, one model, a model list and a visibility flag.
 */
package com.briveren.media.congress.model.entities;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class ChatBot {

    public Integer type;
    public ChatBotModel model;
    public List<ChatBotModel> data;
    public boolean isVisible;
}
