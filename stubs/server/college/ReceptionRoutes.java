package college;

/** Stand-in calls of the 接待任务与个人任务. */
class ReceptionRoutes {

    static void register(final CollegeServer server) {
    }
}
