/*
 * Empty BaseSubjectPresenter subclass that SubjectFragment.buildPresenter hands to its base class.
 */
package com.telsanix.module_circle.mvp.subject;

public class SubjectPresenter extends BaseSubjectPresenter {
}
