package usecase;

/**
 * What the About screen shows of the signed-in account: user name, full name, customer,
 * department and server.
 */
public final class AboutInfo {
    public final String username;
    public final String fullName;
    public final String customer;
    public final String department;
    public final String serverName;

    public AboutInfo(String username, String fullName, String customer, String department, String serverName) {
        this.username = username;
        this.fullName = fullName;
        this.customer = customer;
        this.department = department;
        this.serverName = serverName;
    }
}
