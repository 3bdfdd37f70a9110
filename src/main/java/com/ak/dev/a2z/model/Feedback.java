/*
 * Holds a feedback message's name, email and comments, each starting as an empty string and read
 * or replaced by plain getters and setters, with no @Expose marks.
 */
package com.ak.dev.a2z.model;

public final class Feedback {
    public String name = "";
    public String email = "";
    public String comments = "";

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getComments() {
        return comments;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }
}
