/*
 * Loads a classification node for a given value. The constructor's string is sent as the {site}
 * path segment of getClassifyData along with the app key. Response returns one Node, with an id, a
 * name and a child_node list of ClassifyNodeBean entries, plus a BaseStatus.
 */
package com.ixneren.reader.net.bookstore;

import com.ixneren.reader.core.Config;
import com.ixneren.reader.net.BaseRequest;
import com.ixneren.reader.net.BaseStatus;
import com.ixneren.readerapi.beans.ClassifyNodeBean;

import java.util.List;

public class ClassifyRequest extends BaseRequest<ClassifyRequest.Response, BookStoreService> {

    /**
     * Despite its name, this value fills the {site} path segment and is not sent as a type query
     * parameter.
     */
    private final String type;

    public ClassifyRequest(String type) {
        super(ClassifyRequest.Response.class, BookStoreService.class);
        this.type = type;
    }

    @Override
    public ClassifyRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getClassifyData(type, Config.PHP_APPKEY);
    }

    public static class Response {
        private Node data;
        private BaseStatus status;

        public BaseStatus getStatus() {
            return status;
        }

        public Node getData() {
            return data;
        }
    }

    public class Node {
        private int id;
        private String name;
        private List<ClassifyNodeBean> child_node;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ClassifyNodeBean> getChild_node() {
            return child_node;
        }
    }

}
