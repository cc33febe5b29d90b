/*
 * Builds the admin window through NibHost. The controller's outlets are made, the report-choice
 * matrix gets three titled cells, and each control is tied to a controller method. awakeFromNib
 * runs last, after every connection is in place. main then feeds lines of standard input as user
 * events.
 */
import com.apple.cocoa.application.NibHost;

/**
 * Starts the report and punch-editing window: the host loads PhatReCon's window and hands it the
 * user's events.
 */
public class PunchAdmin {
    static NibHost window() throws Exception {
        NibHost host = new NibHost(new PhatReCon());
        // Cells are tagged by row, so "every punch" is 0, "timed punches" 1 and "totals only" 2;
        // the event "reportChoice 2" picks totals only.
        host.cells("reportChoice", "every punch", "timed punches", "totals only");
        host.connect("button_Report", "generateReport");
        host.connect("button_Add", "addPunch");
        host.connect("button_Delete", "deletePunch");
        host.connect("button_Modify", "modifyPunch");
        host.connect("userNameBox", "userNameChosen");
        host.connect("yearBox", "yearChosen");
        host.connect("punchNameBox", "punchChosen");
        host.connect("logType", "logTypeChosen");
        host.connect("editDate", "startDateEdited");
        host.connect("editTime", "endDateEdited");
        host.connect("hoursWorked", "hoursWorkedEdited");
        return host.awake();
    }

    public static void main(String[] args) throws Exception {
        window().run(System.in);
    }
}
