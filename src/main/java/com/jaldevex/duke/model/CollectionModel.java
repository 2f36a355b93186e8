package com.jaldevex.duke.model;

/**
 * A candidate the recruiter saved: the resume summary.
 */
public class CollectionModel extends ResumeVO {
}
