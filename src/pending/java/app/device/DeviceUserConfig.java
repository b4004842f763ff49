package app.device;

import app.text.Checks;

import app.voice.LogUtil;

/**
 * Value object for the user's identity and server; equality compares all five fields and tolerates
 * nulls.
 */
public final class DeviceUserConfig {
    public final String userName;
    public final String fullName;
    public final String customer;
    public final String department;
    public final String server;

    public DeviceUserConfig(String userName, String fullName, String customer, String department, String server) {
        this.userName = userName;
        this.fullName = fullName;
        this.customer = customer;
        this.department = department;
        this.server = server;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceUserConfig)) {
            return false;
        }
        DeviceUserConfig other = (DeviceUserConfig)obj;
        if (!Checks.equalsNullable(this.userName, other.userName)) {
            return false;
        }
        if (!Checks.equalsNullable(this.fullName, other.fullName)) {
            return false;
        }
        if (!Checks.equalsNullable(this.customer, other.customer)) {
            return false;
        }
        if (!Checks.equalsNullable(this.department, other.department)) {
            return false;
        }
        if (!Checks.equalsNullable(this.server, other.server)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Base-31 hash over userName, fullName, customer, department and server in that order,
        // wrapping on int overflow. With every field "a" it is 92567585.
        return this.server.hashCode() + (this.department.hashCode() + (this.customer.hashCode() + (this.fullName.hashCode() + this.userName.hashCode() * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceUserConfig(userName=");
        sb.append(this.userName);
        sb.append(", fullName=");
        sb.append(this.fullName);
        sb.append(", customer=");
        sb.append(this.customer);
        sb.append(", department=");
        sb.append(this.department);
        sb.append(", server=");
        return LogUtil.appendTwoStrings(sb, this.server, ")");
    }
}
