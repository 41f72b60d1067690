/*
 * Background task that sends each image path in the list as its own photo message through
 * ChatManager, in list order, and returns null.
 */
package vn.briveren.ott.operation.chat;

import java.util.ArrayList;

import app.core.service.ContextService;
import app.task.OperationTask;

import vn.briveren.ott.component.ChatManager;

public class SendMultiPhotoOperation extends OperationTask {

    public ArrayList<String> images;

    public SendMultiPhotoOperation(ArrayList<String> images) {
        super(-2);
        this.images = images;
    }

    @Override
    public <T> T execute() {
                for (int i = 0; i < images.size(); i++) {
                    // A failure on one image is printed and the loop goes on to the next image, so
                    // the other photos are still sent.
                    try {
                        ChatManager.getInstance().sendPhotoMessage(images.get(i), ContextService.getInstance().context, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
    }
}
