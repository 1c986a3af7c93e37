/*
 * Declares an empty class with no members, state or behavior.
 */
package com.solvovia.hole.screen.chats.chatRoom.presentation

class ChatRoomPlaceholder
