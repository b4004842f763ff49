/*
 * Stores departments in a fixed-size array that may contain null slots, forming a tree through
 * parentId, with 0 marking a root. Lookups scan the whole array and skip nulls.
 */
package com.milalia.eptt.core.common;

import com.milalia.eptt.core.platform.DebugLog;

public class DepartmentList {

    public static class Department {

        public int    dId      = 0;
        public String name     = null;
        public int    parentId = 0;
    }

    public Department[]    departments = null;

    public DepartmentList(int size) {
        this.departments = new Department[size];
    }

    public void dump() {
        if (this.departments != null) {
            for (int i = 0; i < this.departments.length; i++) {
                Department d = this.departments[i];
                if (d != null) {
                    DebugLog.debug5(32, "DL: ", d.name, "(", d.dId, "), parent=", this.departments[i].parentId);
                }
            }
        }
    }

    /**
     * Returns the first department with this dId, or null if none matches.
     */
    public Department getDepartment(int dId) {

        DebugLog.debug1(8, "DL: getDepartment=", dId);

        for (int i=0; i<this.departments.length; i++) {
            Department d = this.departments[i];
            if ((d != null) && (d.dId == dId)) {
                return d;
            }
        }

        return null;
    }

    /**
     * Counts children first to size the result exactly, then collects them in array order; returns
     * null rather than an empty array when there are none.
     */
    public Department[] getDepartmentsOf(int parentId) {

        int count = 0;

        for (int i=0; i<this.departments.length; i++) {
            Department d = this.departments[i];
            if ((d != null) && (d.parentId == parentId)) {
                count++;
            }
        }

        if (count == 0) {
            return null;
        }

        Department[] depts = new Department[count];

        count = 0;

        for (int i=0; i<this.departments.length; i++) {
            Department d = this.departments[i];
            if ((d != null) && (d.parentId == parentId)) {
                depts[count++] = d;
            }
        }

        return depts;
    }

    public Department[] getRootDepartments() {
        return this.getDepartmentsOf(0);
    }

    /**
     * Copies only the array of references, so the Department objects are shared with the copy and
     * edits to one show in both; returns null when departments is null.
     */
    @Override
    public DepartmentList clone() {

        DepartmentList departmentList = null;

        if (this.departments != null) {
            departmentList = new DepartmentList(this.departments.length);
            System.arraycopy(this.departments, 0, departmentList.departments, 0, this.departments.length);
        }

        return departmentList;
    }
}
